// Stand-in for the maker's AstahAPIImp: the API implementation, built with its set of plug-ins, written from how the importer calls it.
package com.change_vision.jude.api.imp;

import com.change_vision.jude.api.inf.AstahAPI;
import java.util.Set;

public class AstahAPIImp extends AstahAPI {
    public AstahAPIImp(Set<?> plugins) {
    }
}
