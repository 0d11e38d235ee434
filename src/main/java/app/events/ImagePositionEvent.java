package app.events;

/**
 * Posted on the EventBus when the full-screen gallery closes: the position of the image last
 * shown, so the card's gallery can show the same one.
 */
public class ImagePositionEvent {

    private final int position;

    public ImagePositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
