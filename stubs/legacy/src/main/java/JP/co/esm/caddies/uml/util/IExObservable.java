// Stand-in for the maker's IExObservable: a legacy model type, written from how the importer calls it.
package JP.co.esm.caddies.uml.util;

import java.io.Serializable;

public interface IExObservable extends Serializable {

}
