// Stand-in for the maker's PartPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class PartPresentation extends LabelPresentation implements IPartPresentation {
    private static final long serialVersionUID = 1L;
    private boolean multiplicityVisibility;
    private boolean nameVisibility;
    private boolean typeVisibility;
    private boolean internalPart;
    public boolean getMultiplicityVisibility() { return multiplicityVisibility; }
    public void setMultiplicityVisibility(boolean multiplicityVisibility) { this.multiplicityVisibility = multiplicityVisibility; }
    public boolean getNameVisibility() { return nameVisibility; }
    public void setNameVisibility(boolean nameVisibility) { this.nameVisibility = nameVisibility; }
    public boolean getTypeVisibility() { return typeVisibility; }
    public void setTypeVisibility(boolean typeVisibility) { this.typeVisibility = typeVisibility; }
    public boolean isInternalPart() { return internalPart; }
    public void setInternalPart(boolean internalPart) { this.internalPart = internalPart; }
}
