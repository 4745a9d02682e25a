// Stand-in for the maker's jmodel.ConnectorPresentation: a connector path, written from how the importer calls it.
package net.astah.jmodel;

import java.util.Objects;
import java.util.stream.Stream;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface ConnectorPresentation extends AssociationPresentation {
    /** Replaces the role labels with the given ones. */
    default void setRoles(LabelPresentation source, LabelPresentation target) { EList<LabelPresentation> roles = getRoleLabels(); roles.clear(); Stream.of(source, target).filter(Objects::nonNull).forEach(roles::add); }

    class Impl extends Stub.Obj implements ConnectorPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
