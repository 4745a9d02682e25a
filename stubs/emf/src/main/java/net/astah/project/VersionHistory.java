// Stand-in for the maker's VersionHistory: one saved version of a project, written from how the importer calls it.
package net.astah.project;

import java.util.Date;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface VersionHistory extends EObject {
    default String getVersionName() {
        return Stub.get(this, "versionName");
    }

    default void setVersionName(String name) {
        Stub.set(this, "versionName", name);
    }

    default int getVersionNumber() {
        return Stub.get(this, "versionNumber");
    }

    default void setVersionNumber(int number) {
        Stub.set(this, "versionNumber", number);
    }

    default Date getDate() {
        return Stub.get(this, "date");
    }

    default void setDate(Date date) {
        Stub.set(this, "date", date);
    }

    class Impl extends Stub.Obj implements VersionHistory {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
