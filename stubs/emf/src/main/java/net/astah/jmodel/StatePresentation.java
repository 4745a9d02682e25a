// Stand-in for the maker's jmodel.StatePresentation: a state, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface StatePresentation extends StateVertexPresentation {
    default EList<Double> getHorizontalRegionOffsets() { return Stub.get(this, "horizontalRegionOffsets"); }
    default EList<Double> getVerticalRegionOffsets() { return Stub.get(this, "verticalRegionOffsets"); }
    default void setAllActionVisibility(boolean value) { Stub.set(this, "allActionVisibility", value); }
    default void setSettingDepth(boolean value) { Stub.set(this, "settingDepth", value); }

    class Impl extends Stub.Obj implements StatePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
