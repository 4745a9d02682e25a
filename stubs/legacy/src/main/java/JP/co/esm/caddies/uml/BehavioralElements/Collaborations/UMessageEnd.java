// Stand-in for the maker's UMessageEnd: a legacy model type, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;

public interface UMessageEnd extends UModelElement {

}
