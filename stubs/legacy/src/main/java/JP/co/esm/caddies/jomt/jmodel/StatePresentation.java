// Stand-in for the maker's StatePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class StatePresentation extends StateVertexPresentation implements IStatePresentation {
    private static final long serialVersionUID = 1L;
    private boolean allActionVisibility;
    public boolean getAllActionVisibility() { return allActionVisibility; }
    public void setAllActionVisibility(boolean allActionVisibility) { this.allActionVisibility = allActionVisibility; }
}
