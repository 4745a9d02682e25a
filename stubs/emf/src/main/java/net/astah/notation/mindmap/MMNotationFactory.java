// Stand-in for the maker's MMNotationFactory: creates mind-map notation objects, written from how the importer calls it.
package net.astah.notation.mindmap;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EFactory;

public interface MMNotationFactory extends EFactory {
    MMNotationFactory eINSTANCE = new Impl();

    default MMImage createMMImage() {
        return (MMImage) create(MMNotationPackage.Literals.MM_IMAGE);
    }

    default MMLabel createMMLabel() {
        return (MMLabel) create(MMNotationPackage.Literals.MM_LABEL);
    }

    class Impl extends Stub.Factory implements MMNotationFactory {
    }
}
