// Stand-in for the maker's CompositeStatePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class CompositeStatePresentation extends StatePresentation implements ICompositeStatePresentation {
    private static final long serialVersionUID = 1L;
    private double[] horizontalRegionOffsets = new double[0];
    private double[] verticalRegionOffsets = new double[0];
    private boolean settingDepth;
    public double[] getHorizontalRegionOffsets() { return horizontalRegionOffsets; }
    public void setHorizontalRegionOffsets(double[] horizontalRegionOffsets) { this.horizontalRegionOffsets = horizontalRegionOffsets; }
    public double[] getVerticalRegionOffsets() { return verticalRegionOffsets; }
    public boolean isSettingDepth() { return settingDepth; }
    public void setSettingDepth(boolean settingDepth) { this.settingDepth = settingDepth; }
}
