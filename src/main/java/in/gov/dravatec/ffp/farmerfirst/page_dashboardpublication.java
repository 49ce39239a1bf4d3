/*
 * Mutable holder for one publication row: the no-argument constructor leaves every field null, and
 * callers fill the fields one by one through the setters before reading them back.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class page_dashboardpublication {
    private String id;
    private String title;
    private String type_publication;
    private String author;
    private String filePath;

    public page_dashboardpublication() {}

    /**
     * Accessor names keep the field spelling, so callers must write getid and gettype_publication
     * exactly; getTitle alone is capitalised.
     */
    public String getid() {
        return id;
    }
    public void setid(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String gettype_publication() {
        return type_publication;
    }
    public void settype_publication(String type_publication) {
        this.type_publication = type_publication;
    }

    public String getauthor() {
        return author;
    }
    public void setauthor(String author) {
        this.author = author;
    }

    public void setfilePath(String filePath) {
        this.filePath = filePath;
    }

}
