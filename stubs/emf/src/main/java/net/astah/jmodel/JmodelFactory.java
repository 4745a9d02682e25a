// Stand-in for the maker's JmodelFactory: creates presentations and style maps, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EFactory;

public interface JmodelFactory extends EFactory {
    JmodelFactory eINSTANCE = new Impl();

    default StyleMap createStyleMap() {
        return (StyleMap) create(JmodelPackage.Literals.STYLE_MAP);
    }

    default LabelPresentation createLabelPresentation() {
        return (LabelPresentation) create(JmodelPackage.Literals.LABEL_PRESENTATION);
    }

    default GatePresentation createGatePresentation() {
        return (GatePresentation) create(JmodelPackage.Literals.GATE_PRESENTATION);
    }

    class Impl extends Stub.Factory implements JmodelFactory {
    }
}
