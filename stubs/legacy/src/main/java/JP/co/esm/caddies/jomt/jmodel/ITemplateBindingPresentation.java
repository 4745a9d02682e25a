// Stand-in for the maker's ITemplateBindingPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface ITemplateBindingPresentation extends IBinaryRelationPresentation {
    ILabelPresentation getBoundInfoPresentation();
}
