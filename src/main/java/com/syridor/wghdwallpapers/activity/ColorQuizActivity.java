/*
 * A simple colour-naming quiz in which each swatch tap is checked against a randomly asked colour.
 * onCreate binds the views, resets the labels and asks the first question. Each swatch's click
 * handler passes its fixed index into COLORS to answer(). answer() compares that index with the
 * stored question, updates the score and feedback labels, and then asks again through
 * nextQuestion(). The fields question and rightAns carry the quiz state between taps and start
 * afresh with each new activity instance.
 */
package com.syridor.wghdwallpapers.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syridor.wghdwallpapers.R;

import java.util.Random;

/**
 * The colour quiz: textQuestion names one of the sixteen colours, and the user taps its swatch.
 * Right answers are counted in txtRightAns; a wrong one is told which colour was asked. Then the
 * next colour is asked.
 */
public class ColorQuizActivity extends AppCompatActivity {
    /**
     * The colours in the order of the buttons.
     */
    static final String[] COLORS = {"Aqua", "Pink", "Navy Blue", "Red", "Silver", "Olive", "Purple", "Teal", "Green", "Maroon", "Grey", "Lime", "Blue", "Yellow", "Black", "Peach"};

    @BindView(R.id.textQuestion)
    TextView textQuestion;
    @BindView(R.id.chooseBtn)
    TextView chooseBtn;
    @BindView(R.id.layoutMain)
    LinearLayout layoutMain;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.layoutSlide)
    LinearLayout layoutSlide;
    @BindView(R.id.layoutQuestion)
    LinearLayout layoutQuestion;
    @BindView(R.id.txtRightAns)
    TextView txtRightAns;
    @BindView(R.id.btnAqua)
    ImageView btnAqua;
    @BindView(R.id.btnPink)
    ImageView btnPink;
    @BindView(R.id.btnNaviBlue)
    ImageView btnNaviBlue;
    @BindView(R.id.btnRed)
    ImageView btnRed;
    @BindView(R.id.btnSilver)
    ImageView btnSilver;
    @BindView(R.id.btnOlive)
    ImageView btnOlive;
    @BindView(R.id.btnPurple)
    ImageView btnPurple;
    @BindView(R.id.btnTeal)
    ImageView btnTeal;
    @BindView(R.id.btnGreen)
    ImageView btnGreen;
    @BindView(R.id.btnMaroon)
    ImageView btnMaroon;
    @BindView(R.id.btnGrey)
    ImageView btnGrey;
    @BindView(R.id.btnLime)
    ImageView btnLime;
    @BindView(R.id.btnBlue)
    ImageView btnBlue;
    @BindView(R.id.btnYellow)
    ImageView btnYellow;
    @BindView(R.id.btnBlack)
    ImageView btnBlack;
    @BindView(R.id.btnPeatch)
    ImageView btnPeatch;
    /**
     * One generator for the whole activity, so successive questions draw from a single sequence.
     */
    private final Random random = new Random();
    /**
     * Starts at -1, which matches no index, so the first draw in nextQuestion is accepted whatever
     * it is.
     */
    private int question = -1;
    /**
     * Counts right answers since onCreate and is not stored anywhere else, so the score restarts
     * with each new activity instance.
     */
    private int rightAns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_quiz);
        // Must run before any field is used, because it fills the @BindView fields; the setText
        // calls below would fail on unbound fields.
        ButterKnife.bind(this);
        txtAppbarList.setText("Colour Quiz");
        txtRightAns.setText("Right answers: 0");
        // Asks the first question only after the labels exist, because nextQuestion writes into
        // textQuestion.
        nextQuestion();
    }

    private void nextQuestion() {
        int next;
        // Redraws until the colour differs from the one just asked, so the same colour never comes
        // twice in a row. With 16 colours each draw repeats with chance 1/16. The loop can only
        // end if COLORS has at least two entries.
        do {
            next = random.nextInt(COLORS.length);
        } while (next == question);
        question = next;
        textQuestion.setText("Which one is " + COLORS[question] + "?");
    }

    /**
     * color is the tapped swatch's index into COLORS and question is the asked index. For example,
     * btnRed passes 3 and COLORS[3] is "Red", so a tap counts as right only when both indexes
     * match.
     */
    private void answer(int color) {
        if (color == question) {
            rightAns++;
            txtRightAns.setText("Right answers: " + rightAns);
            chooseBtn.setText("Right! That is " + COLORS[question] + ".");
        } else {
            // Names both colours. For example, if Teal (7) was asked and Lime (11) was tapped,
            // this shows "Wrong! That is Lime; Teal was the right one."
            chooseBtn.setText("Wrong! That is " + COLORS[color] + "; " + COLORS[question] + " was the right one.");
        }
        // A new colour is asked after every tap, right or wrong, so the user gets one try per
        // question.
        nextQuestion();
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * Each handler's number must equal its colour's position in COLORS. If buttons and names fall
     * out of step, right taps would be judged wrong. The same holds for every handler down to
     * btnPeatch, which passes 15 for "Peach".
     */
    @OnClick(R.id.btnAqua)
    public void onclickAqa() {
        answer(0);
    }

    @OnClick(R.id.btnPink)
    public void onclickPink() {
        answer(1);
    }

    @OnClick(R.id.btnNaviBlue)
    public void onclickbtnNaviBlue() {
        answer(2);
    }

    @OnClick(R.id.btnRed)
    public void onclickbtnRed() {
        answer(3);
    }

    @OnClick(R.id.btnSilver)
    public void onclickbtnSilver() {
        answer(4);
    }

    @OnClick(R.id.btnOlive)
    public void onclickbtnOlive() {
        answer(5);
    }

    @OnClick(R.id.btnPurple)
    public void onclickbtnPurple() {
        answer(6);
    }

    @OnClick(R.id.btnTeal)
    public void onclickbtnTeal() {
        answer(7);
    }

    @OnClick(R.id.btnGreen)
    public void onclickbtnGreen() {
        answer(8);
    }

    @OnClick(R.id.btnMaroon)
    public void onclickbtnMaroon() {
        answer(9);
    }

    @OnClick(R.id.btnGrey)
    public void onclickbtnGrey() {
        answer(10);
    }

    @OnClick(R.id.btnLime)
    public void onclickbtnLime() {
        answer(11);
    }

    @OnClick(R.id.btnBlue)
    public void onclickbtnBlue() {
        answer(12);
    }

    @OnClick(R.id.btnYellow)
    public void onclickbtnYellow() {
        answer(13);
    }

    @OnClick(R.id.btnBlack)
    public void onclickbtnBlack() {
        answer(14);
    }

    @OnClick(R.id.btnPeatch)
    public void onclickbtnPeatch() {
        answer(15);
    }
}
