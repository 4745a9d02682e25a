// Stand-in for the maker's AstahAPI: the API entry, which has no project accessor outside the host, written from how the importer calls it.
package com.change_vision.jude.api.inf;

public class AstahAPI {
    private static final AstahAPI INSTANCE = new AstahAPI();

    public static AstahAPI getAstahAPI() {
        return INSTANCE;
    }

    public Object getProjectAccessor() {
        throw new UnsupportedOperationException("no project accessor outside the host");
    }
}
