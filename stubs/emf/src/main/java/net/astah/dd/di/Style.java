// Stand-in for the maker's di.Style: the common base of the style objects held by diagram elements, written from how the importer calls it.
package net.astah.dd.di;

import org.eclipse.emf.ecore.EObject;

public interface Style extends EObject {

}
