package app.importer;

import org.eclipse.uml2.common.util.UML2Util;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.IntervalConstraint;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Links constraints to the elements they constrain.
 */
public final class ConstraintLinker {

    private ConstraintLinker() {
    }

    /**
     * Makes the constraint an owned rule of the constrained element, or of its nearest namespace.
     */
    public static void linkConstrainedElement(Constraint constraint, Element element) {
        Element owner = element;
        while (owner != null && !(owner instanceof Namespace)) {
            owner = owner.getOwner();
        }
        if (owner != null && constraint.getContext() != owner) {
            ((Namespace) owner).getOwnedRules().add(constraint);
        }
    }

    /**
     * Sets the specification of the constraint to an opaque expression whose body is the (legacy) name;
     * time and duration constraints keep the name only (their specification must be an interval).
     */
    public static void applyName(Constraint constraint, String name) {
        if (!UML2Util.isEmpty(name) && !(constraint instanceof IntervalConstraint)) {
            OpaqueExpression spec = UMLFactory.eINSTANCE.createOpaqueExpression();
            spec.getBodies().add(name);
            constraint.setSpecification(spec);
        }
    }

    /**
     * Creates a constraint on {@code element} whose specification is {@code text}.
     */
    public static Constraint createConstraint(Element element, String text) {
        Constraint constraint = UMLFactory.eINSTANCE.createConstraint();
        constraint.getConstrainedElements().add(element);
        applyName(constraint, text);
        return constraint;
    }
}
