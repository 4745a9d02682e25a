// Stand-in for the maker's IConnectorPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IConnectorPresentation extends IAssociationPresentation {

}
