/*
 * Holds direct references to the views of the activity_main layout, so callers do not have to look
 * them up again. inflate builds the view tree from R.layout.activity_main and passes its root to
 * bind. bind looks up every child by id and passes the results, in one fixed positional order, to
 * the constructor, which stores them in final public fields. The root must be a RelativeLayout and
 * becomes rootLayout; every other field holds whatever findViewById returned. The object never
 * changes after it is built, so code that keeps it, such as the back-press handling that drives
 * webView, sees the same views for as long as it holds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syravo.app.R;

/**
 * Every field is public and final and is assigned once, in the constructor, so callers read the
 * fields directly. A field is null when bind found no view with that id, because findViewById
 * returns null in that case, and nothing in this class checks for it.
 */
public final class ActivityMainBinding {
  /**
   * This is the argument given to bind, not a view looked up by id. bind casts it first, so a
   * layout whose top element is not a RelativeLayout fails with ClassCastException before any
   * lookup runs.
   */
  public final RelativeLayout rootLayout;

  /**
   * linearLayout1 to linearLayout17 are spread through the argument order rather than grouped. For
   * example, linearLayout5 to linearLayout7 come after cardNine and linearLayout16 comes after
   * cardTen, so check the position as well as the name when editing the list.
   */
  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  /**
   * button1 to button9 are interleaved with other types in the argument order; button8 and
   * button9, for instance, sit between cardOne and cardTwo.
   */
  public final Button button1;

  public final LinearLayout linearLayout4;

  /**
   * bind passes findViewById results straight into typed parameters, so the compiler inserts a
   * cast for each one. A layout view that has one of these ids but is not an ImageView fails with
   * ClassCastException inside bind, not later when the field is used.
   */
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final ImageView imageView6;

  public final ImageView imageView7;

  public final Button button2;

  /**
   * This is a different class from mainFab below, so exchanging the two in bind's argument list
   * would not compile.
   */
  public final ExtendedFloatingActionButton extendedFab;

  public final RelativeLayout relativeLayout1;

  public final Button button3;

  public final Button button4;

  public final Button button5;

  public final Button button6;

  public final Button button7;

  /**
   * cardOne to cardNine are consecutive MaterialCardView parameters. cardTen and cardEleven come
   * last, each followed by a LinearLayout.
   */
  public final MaterialCardView cardOne;

  public final Button button8;

  public final Button button9;

  public final MaterialCardView cardTwo;

  public final MaterialCardView cardThree;

  public final MaterialCardView cardFour;

  public final MaterialCardView cardFive;

  public final MaterialCardView cardSix;

  public final MaterialCardView cardSeven;

  public final MaterialCardView cardEight;

  public final MaterialCardView cardNine;

  public final LinearLayout linearLayout5;

  public final LinearLayout linearLayout6;

  public final LinearLayout linearLayout7;

  public final RelativeLayout relativeLayout2;

  /**
   * progressBar1 and progressBar2 share a type. If their lookups in bind were exchanged, the code
   * would still compile and each field would silently hold the other bar.
   */
  public final ProgressBar progressBar1;

  /**
   * This is the plain FloatingActionButton, distinct from extendedFab; its lookup fails the cast
   * in bind if the layout element with this id is not that class or a subclass.
   */
  public final FloatingActionButton mainFab;

  /**
   * panelLayout2, settingsLayout and itemLayout2 are RelativeLayouts placed between mainFab and
   * imageView8 in the constructor order.
   */
  public final RelativeLayout panelLayout2;

  public final RelativeLayout settingsLayout;

  public final RelativeLayout itemLayout2;

  public final ImageView imageView8;

  public final ImageView imageView9;

  public final LinearLayout linearLayout8;

  public final LinearLayout linearLayout9;

  public final LinearLayout linearLayout10;

  public final RelativeLayout relativeLayout6;

  /**
   * view1 is typed as a plain View, as are view2 and view3, so any widget class with these ids
   * binds without a cast failure.
   */
  public final View view1;

  public final ProgressBar progressBar2;

  public final LinearLayout linearLayout11;

  public final LinearLayout linearLayout12;

  public final ImageView imageView10;

  public final ImageView imageView11;

  public final ImageView imageView12;

  /**
   * textView1 to textView4 each follow a pair of ImageViews in the argument order. They are
   * separate from the numbered detailText fields.
   */
  public final TextView textView1;

  public final ImageView imageView13;

  public final ImageView imageView14;

  public final TextView textView2;

  public final RelativeLayout relativeLayout7;

  public final LinearLayout linearLayout13;

  public final ImageView imageView15;

  public final ImageView imageView16;

  public final ImageView imageView17;

  public final TextView textView3;

  public final ImageView imageView18;

  public final ImageView imageView19;

  public final TextView textView4;

  public final RelativeLayout relativeLayout8;

  /**
   * The type is the AppCompat SwitchCompat, so the layout element with this id must be that class
   * or a subclass for the implicit cast in bind to pass.
   */
  public final SwitchCompat switchDepositAmounts;

  public final LinearLayout linearLayout14;

  /**
   * This is the first of fifty TextViews, detailText1 to detailText50. They occupy fifty
   * consecutive constructor parameters and fifty consecutive lookups in bind, all in numeric
   * order.
   */
  public final TextView detailText1;

  public final TextView detailText2;

  public final TextView detailText3;

  public final TextView detailText4;

  public final TextView detailText5;

  public final TextView detailText6;

  public final TextView detailText7;

  public final TextView detailText8;

  public final TextView detailText9;

  public final TextView detailText10;

  public final TextView detailText11;

  public final TextView detailText12;

  public final TextView detailText13;

  public final TextView detailText14;

  public final TextView detailText15;

  public final TextView detailText16;

  public final TextView detailText17;

  public final TextView detailText18;

  public final TextView detailText19;

  public final TextView detailText20;

  public final TextView detailText21;

  public final TextView detailText22;

  public final TextView detailText23;

  public final TextView detailText24;

  public final TextView detailText25;

  public final TextView detailText26;

  public final TextView detailText27;

  public final TextView detailText28;

  public final TextView detailText29;

  public final TextView detailText30;

  public final TextView detailText31;

  public final TextView detailText32;

  public final TextView detailText33;

  public final TextView detailText34;

  public final TextView detailText35;

  public final TextView detailText36;

  public final TextView detailText37;

  public final TextView detailText38;

  public final TextView detailText39;

  public final TextView detailText40;

  public final TextView detailText41;

  public final TextView detailText42;

  public final TextView detailText43;

  public final TextView detailText44;

  public final TextView detailText45;

  public final TextView detailText46;

  public final TextView detailText47;

  public final TextView detailText48;

  public final TextView detailText49;

  public final TextView detailText50;

  public final View view2;

  public final LinearLayout linearLayout15;

  public final View view3;

  /**
   * BackPressHandler reads this field on each back press: canGoBack and goBack first, then getUrl
   * compared with AppConfig.baseUrl, then loadUrl(baseUrl). If the id were absent, the field would
   * be null and those calls would throw NullPointerException.
   */
  public final WebView webView;

  public final RelativeLayout relativeLayout9;

  public final MaterialCardView cardTen;

  public final LinearLayout linearLayout16;

  public final MaterialCardView cardEleven;

  public final LinearLayout linearLayout17;

  /**
   * The parameters are purely positional and must line up with both the field assignments and the
   * lookup order in bind. Many neighbours share a type, such as the fifty detailText parameters,
   * so a misordered pair compiles and silently binds the wrong view. Any argument may be null.
   */
  public ActivityMainBinding(RelativeLayout rootLayout,
      LinearLayout linearLayout1, LinearLayout linearLayout2,
      LinearLayout linearLayout3, Button button1, LinearLayout linearLayout4,
      ImageView imageView1, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, ImageView imageView5, ImageView imageView6,
      ImageView imageView7, Button button2, ExtendedFloatingActionButton extendedFab,
      RelativeLayout relativeLayout1, Button button3, Button button4, Button button5,
      Button button6, Button button7, MaterialCardView cardOne, Button button8,
      Button button9, MaterialCardView cardTwo, MaterialCardView cardThree,
      MaterialCardView cardFour, MaterialCardView cardFive, MaterialCardView cardSix,
      MaterialCardView cardSeven, MaterialCardView cardEight, MaterialCardView cardNine,
      LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7,
      RelativeLayout relativeLayout2, ProgressBar progressBar1, FloatingActionButton mainFab,
      RelativeLayout panelLayout2, RelativeLayout settingsLayout,
      RelativeLayout itemLayout2, ImageView imageView8, ImageView imageView9,
      LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10,
      RelativeLayout relativeLayout6, View view1, ProgressBar progressBar2,
      LinearLayout linearLayout11, LinearLayout linearLayout12, ImageView imageView10,
      ImageView imageView11, ImageView imageView12, TextView textView1,
      ImageView imageView13, ImageView imageView14, TextView textView2,
      RelativeLayout relativeLayout7, LinearLayout linearLayout13, ImageView imageView15,
      ImageView imageView16, ImageView imageView17, TextView textView3,
      ImageView imageView18, ImageView imageView19, TextView textView4,
      RelativeLayout relativeLayout8, SwitchCompat switchDepositAmounts,
      LinearLayout linearLayout14, TextView detailText1, TextView detailText2,
      TextView detailText3, TextView detailText4, TextView detailText5,
      TextView detailText6, TextView detailText7, TextView detailText8,
      TextView detailText9, TextView detailText10, TextView detailText11,
      TextView detailText12, TextView detailText13, TextView detailText14,
      TextView detailText15, TextView detailText16, TextView detailText17,
      TextView detailText18, TextView detailText19, TextView detailText20,
      TextView detailText21, TextView detailText22, TextView detailText23,
      TextView detailText24, TextView detailText25, TextView detailText26,
      TextView detailText27, TextView detailText28, TextView detailText29,
      TextView detailText30, TextView detailText31, TextView detailText32,
      TextView detailText33, TextView detailText34, TextView detailText35,
      TextView detailText36, TextView detailText37, TextView detailText38,
      TextView detailText39, TextView detailText40, TextView detailText41,
      TextView detailText42, TextView detailText43, TextView detailText44,
      TextView detailText45, TextView detailText46, TextView detailText47,
      TextView detailText48, TextView detailText49, TextView detailText50,
      View view2, LinearLayout linearLayout15, View view3, WebView webView,
      RelativeLayout relativeLayout9, MaterialCardView cardTen, LinearLayout linearLayout16,
      MaterialCardView cardEleven, LinearLayout linearLayout17) {
    // Each parameter is copied into the field of the same name without validation, so a null
    // lookup result from bind passes through unchanged.
    this.rootLayout = rootLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.button1 = button1;
    this.linearLayout4 = linearLayout4;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.button2 = button2;
    this.extendedFab = extendedFab;
    this.relativeLayout1 = relativeLayout1;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.cardOne = cardOne;
    this.button8 = button8;
    this.button9 = button9;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.cardSix = cardSix;
    this.cardSeven = cardSeven;
    this.cardEight = cardEight;
    this.cardNine = cardNine;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.relativeLayout2 = relativeLayout2;
    this.progressBar1 = progressBar1;
    this.mainFab = mainFab;
    this.panelLayout2 = panelLayout2;
    this.settingsLayout = settingsLayout;
    this.itemLayout2 = itemLayout2;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.relativeLayout6 = relativeLayout6;
    this.view1 = view1;
    this.progressBar2 = progressBar2;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.textView1 = textView1;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.textView2 = textView2;
    this.relativeLayout7 = relativeLayout7;
    this.linearLayout13 = linearLayout13;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.textView3 = textView3;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.textView4 = textView4;
    this.relativeLayout8 = relativeLayout8;
    this.switchDepositAmounts = switchDepositAmounts;
    this.linearLayout14 = linearLayout14;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
    this.detailText8 = detailText8;
    this.detailText9 = detailText9;
    this.detailText10 = detailText10;
    this.detailText11 = detailText11;
    this.detailText12 = detailText12;
    this.detailText13 = detailText13;
    this.detailText14 = detailText14;
    this.detailText15 = detailText15;
    this.detailText16 = detailText16;
    this.detailText17 = detailText17;
    this.detailText18 = detailText18;
    this.detailText19 = detailText19;
    this.detailText20 = detailText20;
    this.detailText21 = detailText21;
    this.detailText22 = detailText22;
    this.detailText23 = detailText23;
    this.detailText24 = detailText24;
    this.detailText25 = detailText25;
    this.detailText26 = detailText26;
    this.detailText27 = detailText27;
    this.detailText28 = detailText28;
    this.detailText29 = detailText29;
    this.detailText30 = detailText30;
    this.detailText31 = detailText31;
    this.detailText32 = detailText32;
    this.detailText33 = detailText33;
    this.detailText34 = detailText34;
    this.detailText35 = detailText35;
    this.detailText36 = detailText36;
    this.detailText37 = detailText37;
    this.detailText38 = detailText38;
    this.detailText39 = detailText39;
    this.detailText40 = detailText40;
    this.detailText41 = detailText41;
    this.detailText42 = detailText42;
    this.detailText43 = detailText43;
    this.detailText44 = detailText44;
    this.detailText45 = detailText45;
    this.detailText46 = detailText46;
    this.detailText47 = detailText47;
    this.detailText48 = detailText48;
    this.detailText49 = detailText49;
    this.detailText50 = detailText50;
    this.view2 = view2;
    this.linearLayout15 = linearLayout15;
    this.view3 = view3;
    this.webView = webView;
    this.relativeLayout9 = relativeLayout9;
    this.cardTen = cardTen;
    this.linearLayout16 = linearLayout16;
    this.cardEleven = cardEleven;
    this.linearLayout17 = linearLayout17;
  }

  /**
   * The tree is inflated with a null parent and attachToRoot false, so it is not attached
   * anywhere. The caller must attach rootLayout itself, for example with Activity.setContentView,
   * and with no parent the root element's layout_ attributes are not turned into LayoutParams.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // bind runs only after inflation completes, so a wrong root type or child type surfaces as an
    // exception from this call.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  /** Binds each field to the view whose id has the field's name, in the constructor's order. */
  public static ActivityMainBinding bind(View root) {
    // Each findViewById searches root and all its descendants, depth-first in child order, and
    // returns the first match. If the layout repeats an id, the field binds to the first view
    // found in that traversal.
    return new ActivityMainBinding((RelativeLayout) root,
        root.findViewById(R.id.linearLayout1),
        root.findViewById(R.id.linearLayout2),
        root.findViewById(R.id.linearLayout3),
        root.findViewById(R.id.button1),
        root.findViewById(R.id.linearLayout4),
        root.findViewById(R.id.imageView1),
        root.findViewById(R.id.imageView2),
        root.findViewById(R.id.imageView3),
        root.findViewById(R.id.imageView4),
        root.findViewById(R.id.imageView5),
        root.findViewById(R.id.imageView6),
        root.findViewById(R.id.imageView7),
        root.findViewById(R.id.button2),
        root.findViewById(R.id.extendedFab),
        root.findViewById(R.id.relativeLayout1),
        root.findViewById(R.id.button3),
        root.findViewById(R.id.button4),
        root.findViewById(R.id.button5),
        root.findViewById(R.id.button6),
        root.findViewById(R.id.button7),
        root.findViewById(R.id.cardOne),
        root.findViewById(R.id.button8),
        root.findViewById(R.id.button9),
        root.findViewById(R.id.cardTwo),
        root.findViewById(R.id.cardThree),
        root.findViewById(R.id.cardFour),
        root.findViewById(R.id.cardFive),
        root.findViewById(R.id.cardSix),
        root.findViewById(R.id.cardSeven),
        root.findViewById(R.id.cardEight),
        root.findViewById(R.id.cardNine),
        root.findViewById(R.id.linearLayout5),
        root.findViewById(R.id.linearLayout6),
        root.findViewById(R.id.linearLayout7),
        root.findViewById(R.id.relativeLayout2),
        root.findViewById(R.id.progressBar1),
        root.findViewById(R.id.mainFab),
        root.findViewById(R.id.panelLayout2),
        root.findViewById(R.id.settingsLayout),
        root.findViewById(R.id.itemLayout2),
        root.findViewById(R.id.imageView8),
        root.findViewById(R.id.imageView9),
        root.findViewById(R.id.linearLayout8),
        root.findViewById(R.id.linearLayout9),
        root.findViewById(R.id.linearLayout10),
        root.findViewById(R.id.relativeLayout6),
        root.findViewById(R.id.view1),
        root.findViewById(R.id.progressBar2),
        root.findViewById(R.id.linearLayout11),
        root.findViewById(R.id.linearLayout12),
        root.findViewById(R.id.imageView10),
        root.findViewById(R.id.imageView11),
        root.findViewById(R.id.imageView12),
        root.findViewById(R.id.textView1),
        root.findViewById(R.id.imageView13),
        root.findViewById(R.id.imageView14),
        root.findViewById(R.id.textView2),
        root.findViewById(R.id.relativeLayout7),
        root.findViewById(R.id.linearLayout13),
        root.findViewById(R.id.imageView15),
        root.findViewById(R.id.imageView16),
        root.findViewById(R.id.imageView17),
        root.findViewById(R.id.textView3),
        root.findViewById(R.id.imageView18),
        root.findViewById(R.id.imageView19),
        root.findViewById(R.id.textView4),
        root.findViewById(R.id.relativeLayout8),
        root.findViewById(R.id.switchDepositAmounts),
        root.findViewById(R.id.linearLayout14),
        root.findViewById(R.id.detailText1),
        root.findViewById(R.id.detailText2),
        root.findViewById(R.id.detailText3),
        root.findViewById(R.id.detailText4),
        root.findViewById(R.id.detailText5),
        root.findViewById(R.id.detailText6),
        root.findViewById(R.id.detailText7),
        root.findViewById(R.id.detailText8),
        root.findViewById(R.id.detailText9),
        root.findViewById(R.id.detailText10),
        root.findViewById(R.id.detailText11),
        root.findViewById(R.id.detailText12),
        root.findViewById(R.id.detailText13),
        root.findViewById(R.id.detailText14),
        root.findViewById(R.id.detailText15),
        root.findViewById(R.id.detailText16),
        root.findViewById(R.id.detailText17),
        root.findViewById(R.id.detailText18),
        root.findViewById(R.id.detailText19),
        root.findViewById(R.id.detailText20),
        root.findViewById(R.id.detailText21),
        root.findViewById(R.id.detailText22),
        root.findViewById(R.id.detailText23),
        root.findViewById(R.id.detailText24),
        root.findViewById(R.id.detailText25),
        root.findViewById(R.id.detailText26),
        root.findViewById(R.id.detailText27),
        root.findViewById(R.id.detailText28),
        root.findViewById(R.id.detailText29),
        root.findViewById(R.id.detailText30),
        root.findViewById(R.id.detailText31),
        root.findViewById(R.id.detailText32),
        root.findViewById(R.id.detailText33),
        root.findViewById(R.id.detailText34),
        root.findViewById(R.id.detailText35),
        root.findViewById(R.id.detailText36),
        root.findViewById(R.id.detailText37),
        root.findViewById(R.id.detailText38),
        root.findViewById(R.id.detailText39),
        root.findViewById(R.id.detailText40),
        root.findViewById(R.id.detailText41),
        root.findViewById(R.id.detailText42),
        root.findViewById(R.id.detailText43),
        root.findViewById(R.id.detailText44),
        root.findViewById(R.id.detailText45),
        root.findViewById(R.id.detailText46),
        root.findViewById(R.id.detailText47),
        root.findViewById(R.id.detailText48),
        root.findViewById(R.id.detailText49),
        root.findViewById(R.id.detailText50),
        root.findViewById(R.id.view2),
        root.findViewById(R.id.linearLayout15),
        root.findViewById(R.id.view3),
        root.findViewById(R.id.webView),
        root.findViewById(R.id.relativeLayout9),
        root.findViewById(R.id.cardTen),
        root.findViewById(R.id.linearLayout16),
        root.findViewById(R.id.cardEleven),
        root.findViewById(R.id.linearLayout17));
  }
}
