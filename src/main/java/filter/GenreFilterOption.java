package filter;

import java.io.Serializable;

/**
 * A genre the user can filter a category's broadcasts by, and whether it is picked. The genre
 * filter screen hands a list of these back as a serializable extra.
 */
public class GenreFilterOption implements Serializable {

    private final String genre;
    private boolean selected;

    public GenreFilterOption(String genre, boolean selected) {
        this.genre = genre;
        this.selected = selected;
    }

    public String getGenre() {
        return genre;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
