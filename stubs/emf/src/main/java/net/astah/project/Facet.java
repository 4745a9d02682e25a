// Stand-in for the maker's Facet: the part of a project holding the objects of one metamodel, written from how the importer calls it.
package net.astah.project;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Profile;

public interface Facet extends ProjectElement {
    default String getNsURI() {
        return Stub.get(this, "nsURI");
    }

    default void setNsURI(String nsURI) {
        Stub.set(this, "nsURI", nsURI);
    }

    default Project getProject() {
        return eContainer() instanceof Project project ? project : null;
    }

    /** The root objects of the facet (models, diagrams), kept in their own resources. */
    default EList<EObject> getContents() {
        return Stub.get(this, "contents");
    }

    /** The objects created into the facet: they are its contents. */
    default EList<EObject> getCreatedObjects() {
        return getContents();
    }

    default EList<Profile> getProfiles() {
        return Stub.get(this, "profiles");
    }

    default EList<VersionHistory> getVersionHistories() {
        return Stub.get(this, "versionHistories");
    }

    class Impl extends Stub.Obj implements Facet {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
