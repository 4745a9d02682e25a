// Stand-in for the maker's ImagePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import javax.swing.ImageIcon;

public class ImagePresentation extends LabelPresentation implements IImagePresentation {
    private static final long serialVersionUID = 1L;

    private ImageIcon image;

    public void setImage(ImageIcon image) {
        this.image = image;
    }
}
