// Stand-in for the maker's ProjectFactory: creates projects, facets, style preferences and version histories, written from how the importer calls it.
package net.astah.project;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EFactory;

public interface ProjectFactory extends EFactory {
    ProjectFactory eINSTANCE = new Impl();

    default Project createProject() {
        return (Project) create(ProjectPackage.Literals.PROJECT);
    }

    default Facet createFacet() {
        return (Facet) create(ProjectPackage.Literals.FACET);
    }

    default StylePreferences createStylePreferences() {
        return (StylePreferences) create(ProjectPackage.Literals.STYLE_PREFERENCES);
    }

    default VersionHistory createVersionHistory() {
        return (VersionHistory) create(ProjectPackage.Literals.VERSION_HISTORY);
    }

    class Impl extends Stub.Factory implements ProjectFactory {
    }
}
