// Stand-in for the maker's Project: the root of a project with its facets and version histories, written from how the importer calls it.
package net.astah.project;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;

public interface Project extends ProjectElement {
    default String getId() {
        return Stub.get(this, "id");
    }

    default void setId(String id) {
        Stub.set(this, "id", id);
    }

    default EList<Facet> getFacets() {
        return Stub.get(this, "facets");
    }

    default EList<VersionHistory> getVersionHistories() {
        return Stub.get(this, "versionHistories");
    }

    /** The project's stored resources: those holding the contents of its facets. */
    default EList<Resource> getResources() {
        EList<Resource> resources = new UniqueEList<>();
        getFacets().forEach(f -> f.getContents().forEach(o -> resources.add(o.eResource())));
        resources.remove(null);
        return ECollections.unmodifiableEList(resources);
    }

    /** The URI of a resource named {@code name} beside the project's resource, or null. */
    default URI getResourceUri(String name) {
        Resource resource = eResource();
        return resource != null ? resource.getURI().trimSegments(1).appendSegment(name) : null;
    }

    class Impl extends Stub.Obj implements Project {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
