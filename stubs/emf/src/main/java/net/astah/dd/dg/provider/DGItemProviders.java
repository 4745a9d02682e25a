// Stand-in for the maker's DGItemProviders: the providers of the dg metamodel, written from how the importer calls it.
package net.astah.dd.dg.provider;

public final class DGItemProviders {
    public static final StyleItemProvider styleProvider = StyleItemProvider.INSTANCE;

    private DGItemProviders() {
    }
}
