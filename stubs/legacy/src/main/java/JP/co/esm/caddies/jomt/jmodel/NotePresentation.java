// Stand-in for the maker's NotePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class NotePresentation extends LabelPresentation implements INotePresentation {
    private static final long serialVersionUID = 1L;
}
