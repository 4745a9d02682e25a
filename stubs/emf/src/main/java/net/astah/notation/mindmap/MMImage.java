// Stand-in for the maker's mindmap.MMImage: an image of a mind map topic, written from how the importer calls it.
package net.astah.notation.mindmap;

import net.astah.emf.stub.Stub;
import net.astah.notation.Image;

import org.eclipse.emf.ecore.EClass;

public interface MMImage extends Image {
    class Impl extends Stub.Obj implements MMImage {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
