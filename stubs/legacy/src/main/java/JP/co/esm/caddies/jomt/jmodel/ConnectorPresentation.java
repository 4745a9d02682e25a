// Stand-in for the maker's ConnectorPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ConnectorPresentation extends AssociationPresentation implements IConnectorPresentation {
    private static final long serialVersionUID = 1L;
}
