// Stand-in for the maker's ConverterStep: one step of a model conversion, written from how the importer calls it.
package net.astah.emf.common.ecore;

import org.eclipse.emf.ecore.EObject;

/** A step that converts source objects into EObjects and later links their references. */
public interface ConverterStep {

    /** Converts a source object, or returns {@code null} if this step does not take it. */
    EObject convert(Object source);

    /** Sets the references of everything converted so far. */
    void copyReferences();

    /** Whether the source object has been converted or marked as skipped. */
    boolean containsKey(Object source);
}
