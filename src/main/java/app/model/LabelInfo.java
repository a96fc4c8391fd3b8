/*
 * Holds a list label in one of two shapes: an index with label text, or a title with a subtitle.
 * Fields outside the chosen constructor stay null, and index stays -1, until a setter fills them;
 * nothing links the two shapes.
 */
package app.model;

public class LabelInfo {
    private int index = -1;
    private String label;
    private String title;
    private String subtitle;

    public LabelInfo(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public LabelInfo(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
