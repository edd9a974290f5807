/*
 * Shows a fixed score next to a live point count. The score is a plain value pushed by setScore.
 * The points come from a LiveData registered in observed slot 0, so each new value marks the
 * binding dirty and the next pass reads it again.
 */
package app.ui.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import com.renmemex.wildrift_hero_build.R;

/** Binding of fragment_game_end: the final score and the observed game points. */
public class FragmentGameEndBinding extends BaseBinding {
    private final TextView scoreText = getRoot().findViewById(R.id.game_end_score);
    private final TextView pointText = getRoot().findViewById(R.id.game_end_current_point);
    private int score;
    private LiveData<Integer> currentPoint;

    public FragmentGameEndBinding(DataBindingComponent component, View root) { super(component, root, 1); }

    public int getScore() { return score; }

    public void setScore(int score) {
        this.score = score;
        changed();
    }

    public LiveData<Integer> getCurrentPoint() { return currentPoint; }

    public void setCurrentPoint(LiveData<Integer> currentPoint) {
        // Registering before storing drops the previous LiveData's observer, and a null argument
        // only unregisters.
        updateLiveDataRegistration(0, currentPoint);
        this.currentPoint = currentPoint;
        changed();
    }

    @Override protected void executeBindings() {
        super.executeBindings();
        Integer points = currentPoint == null ? null : currentPoint.getValue();
        scoreText.setText("Score: " + score);
        // A missing LiveData or an unset value shows 0, as "Points: 0". A value of 42 shows
        // "Points: 42".
        pointText.setText("Points: " + (points == null ? 0 : points));
    }
}
