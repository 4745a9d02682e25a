// Stand-in for the maker's jmodel.PresentationContainer: a presentation that may contain others, written from how the importer calls it.
package net.astah.jmodel;

import org.eclipse.emf.ecore.EModelElement;

public interface PresentationContainer extends EModelElement {
}
