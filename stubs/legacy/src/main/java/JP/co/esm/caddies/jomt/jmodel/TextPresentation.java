// Stand-in for the maker's TextPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class TextPresentation extends LabelPresentation implements ITextPresentation {
    private static final long serialVersionUID = 1L;
    private String text;
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
