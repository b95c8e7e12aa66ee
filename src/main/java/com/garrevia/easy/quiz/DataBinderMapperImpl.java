/*
 * Turns the app's layout resource ids and root tags into its generated binding classes. A static
 * block maps each R.layout id to a local number from 1 to 8. getDataBinder looks up that number,
 * checks the root view's tag and builds the matching Impl. getLayoutId works the other way, from a
 * tag string to an R.layout id, and convertBrIdToString maps variable ids to their names.
 * collectDependencies returns the base adapters mapper, so layouts that this class does not know
 * are resolved there.
 */
package com.garrevia.easy.quiz;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrevia.easy.quiz.databinding.FragmentHomeBindingImpl;
import com.garrevia.easy.quiz.databinding.FragmentHowToUseBindingImpl;
import com.garrevia.easy.quiz.databinding.FragmentNewQuestionBindingImpl;
import com.garrevia.easy.quiz.databinding.FragmentPaymentDetailsBindingImpl;
import com.garrevia.easy.quiz.databinding.FragmentPlayedGamesBindingImpl;
import com.garrevia.easy.quiz.databinding.FragmentProfileBindingImpl;
import com.garrevia.easy.quiz.databinding.FragmentQuizGamesBindingImpl;
import com.garrevia.easy.quiz.databinding.FragmentResultBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each layout of the app that has a binding class to its Impl, checking the root tag
 * "layout/<name>_0" that the layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout that this mapper does not handle.
   */
  private static final int LAYOUT_FRAGMENTHOME = 1;

  private static final int LAYOUT_FRAGMENTHOWTOUSE = 2;

  private static final int LAYOUT_FRAGMENTNEWQUESTION = 3;

  private static final int LAYOUT_FRAGMENTPAYMENTDETAILS = 4;

  private static final int LAYOUT_FRAGMENTPLAYEDGAMES = 5;

  private static final int LAYOUT_FRAGMENTPROFILE = 6;

  private static final int LAYOUT_FRAGMENTQUIZGAMES = 7;

  private static final int LAYOUT_FRAGMENTRESULT = 8;

  /**
   * Keys are R.layout ids and values are the local numbers above; the capacity of 8 matches the
   * eight entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // A new layout needs an entry here, a case in the switch below and its tag in
    // InnerLayoutIdLookup, or one of the two lookup directions will miss it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrevia.easy.quiz.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrevia.easy.quiz.R.layout.fragment_how_to_use, LAYOUT_FRAGMENTHOWTOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrevia.easy.quiz.R.layout.fragment_new_question, LAYOUT_FRAGMENTNEWQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrevia.easy.quiz.R.layout.fragment_payment_details, LAYOUT_FRAGMENTPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrevia.easy.quiz.R.layout.fragment_played_games, LAYOUT_FRAGMENTPLAYEDGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrevia.easy.quiz.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrevia.easy.quiz.R.layout.fragment_quiz_games, LAYOUT_FRAGMENTQUIZGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrevia.easy.quiz.R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gives 0, which skips the whole block and returns null, so
    // the caller can try another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag is what proves the view was inflated from this layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout; for example, a view tagged
      // "layout/fragment_result_0" passed with fragment_home's id reaches case 1 and throws
      // IllegalArgumentException instead of building the wrong binding.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOWTOUSE: {
          if ("layout/fragment_how_to_use_0".equals(tag)) {
            return new FragmentHowToUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_how_to_use is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWQUESTION: {
          if ("layout/fragment_new_question_0".equals(tag)) {
            return new FragmentNewQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTDETAILS: {
          if ("layout/fragment_payment_details_0".equals(tag)) {
            return new FragmentPaymentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYEDGAMES: {
          if ("layout/fragment_played_games_0".equals(tag)) {
            return new FragmentPlayedGamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_played_games is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUIZGAMES: {
          if ("layout/fragment_quiz_games_0".equals(tag)) {
            return new FragmentQuizGamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quiz_games is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if ("layout/fragment_result_0".equals(tag)) {
            return new FragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids that are not in INTERNAL_LAYOUT_ID_LOOKUP; every number in that lookup
    // has a case, and each case either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a merge root, so none binds to several views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The lookup result is unboxed only after the null check, so an unknown tag returns 0 instead
    // of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in InnerBrLookup, so an unknown variable
    // id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Layouts of the base adapters library are bound by this returned mapper, not by the switch
    // above.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    // Variable ids: result 1 and user 4 are the numbers the committed Impls use.
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Ids 2, 3 and 5 are the values that the setVariable methods test for home, question and
      // view, so each name here must stay paired with its number.
      sKeys.put(0, "_all");
      sKeys.put(1, "result");
      sKeys.put(2, "home");
      sKeys.put(3, "question");
      sKeys.put(4, "user");
      sKeys.put(5, "view");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the root tags that getDataBinder checks and values are R.layout ids, so this is the
     * reverse of INTERNAL_LAYOUT_ID_LOOKUP and must list the same eight layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/fragment_home_0", com.garrevia.easy.quiz.R.layout.fragment_home);
      sKeys.put("layout/fragment_how_to_use_0", com.garrevia.easy.quiz.R.layout.fragment_how_to_use);
      sKeys.put("layout/fragment_new_question_0", com.garrevia.easy.quiz.R.layout.fragment_new_question);
      sKeys.put("layout/fragment_payment_details_0", com.garrevia.easy.quiz.R.layout.fragment_payment_details);
      sKeys.put("layout/fragment_played_games_0", com.garrevia.easy.quiz.R.layout.fragment_played_games);
      sKeys.put("layout/fragment_profile_0", com.garrevia.easy.quiz.R.layout.fragment_profile);
      sKeys.put("layout/fragment_quiz_games_0", com.garrevia.easy.quiz.R.layout.fragment_quiz_games);
      sKeys.put("layout/fragment_result_0", com.garrevia.easy.quiz.R.layout.fragment_result);
    }
  }
}
