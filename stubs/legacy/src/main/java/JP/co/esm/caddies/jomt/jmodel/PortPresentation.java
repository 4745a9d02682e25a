// Stand-in for the maker's PortPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class PortPresentation extends LabelPresentation implements IPortPresentation {
    private static final long serialVersionUID = 1L;
    private boolean multiplicityVisibility;
    private ILabelPresentation namePresentation;
    private boolean nameVisibility;
    private boolean typeVisibility;
    public boolean getMultiplicityVisibility() { return multiplicityVisibility; }
    public void setMultiplicityVisibility(boolean multiplicityVisibility) { this.multiplicityVisibility = multiplicityVisibility; }
    public ILabelPresentation getNamePresentation() { return namePresentation; }
    public void setNamePresentation(ILabelPresentation namePresentation) { this.namePresentation = namePresentation; }
    public boolean getNameVisibility() { return nameVisibility; }
    public void setNameVisibility(boolean nameVisibility) { this.nameVisibility = nameVisibility; }
    public boolean getTypeVisibility() { return typeVisibility; }
    public void setTypeVisibility(boolean typeVisibility) { this.typeVisibility = typeVisibility; }
}
