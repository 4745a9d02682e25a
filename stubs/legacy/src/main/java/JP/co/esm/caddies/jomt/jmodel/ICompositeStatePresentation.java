// Stand-in for the maker's ICompositeStatePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface ICompositeStatePresentation extends IStatePresentation {
    double[] getHorizontalRegionOffsets();
    double[] getVerticalRegionOffsets();
    boolean isSettingDepth();
}
