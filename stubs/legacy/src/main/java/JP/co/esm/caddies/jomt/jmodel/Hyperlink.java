// Stand-in for the maker's Hyperlink: a hyperlink attached to a legacy element or presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.io.Serializable;

public class Hyperlink implements Serializable {
    private static final long serialVersionUID = 1L;
    private String comment;
    private String name;
    private String path;
    private String type;
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
