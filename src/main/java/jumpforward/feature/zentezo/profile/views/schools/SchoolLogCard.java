/*
 * A card with four buttons, each opening MainWebViewActivity for a single school. Every button
 * passes the school id under the RecruitId key, together with a request code that selects adding
 * or viewing either contact logs or evaluation logs. The public constructor sets the id only after
 * the private one has run init, and the buttons read the id when clicked, not when bound.
 */
package jumpforward.feature.zentezo.profile.views.schools;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gc.materialdesign.views.ButtonRectangle;

import it.gmariotti.cardslib.library.internal.Card;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.profile.views.core.MainWebViewActivity;

public class SchoolLogCard extends Card {
    /**
     * Stays 0 until the public constructor assigns it. The click handlers read it at click time,
     * so they see the assigned value.
     */
    private int mSchoolId;

    public SchoolLogCard( Context context, int innerLayout, int schoolId ) {
        this(context, innerLayout);
        mSchoolId = schoolId;
    }

    /**
     * Private, so every card is built with a school id through the public constructor.
     */
    private SchoolLogCard( Context context, int innerLayout ) {
        super(context, innerLayout);
        init();
    }

    private void init() {
        this.setOnClickListener( new OnCardClickListener() {
            @Override
            public void onClick( Card card, View view ) {

            }
        } );
    }

    @Override
    public void setupInnerViewElements( ViewGroup parent, View view ) {
        ButtonRectangle innerBtnAddSchoolContactLog, innerBtnViewSchoolContactLog, innerBtnAddSchoolEvalLog, innerBtnViewSchoolEvalLog;
        innerBtnAddSchoolContactLog = view.findViewById(R.id.schoolContactsAddButton);
        innerBtnViewSchoolContactLog = view.findViewById(R.id.schoolContactsViewButton);
        innerBtnAddSchoolEvalLog = view.findViewById(R.id.schoolEvalsAddButton);
        innerBtnViewSchoolEvalLog = view.findViewById(R.id.schoolEvalsViewButton);

        innerBtnAddSchoolContactLog.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( getContext(), MainWebViewActivity.class );
                // The school id is sent under the RecruitId key, which is also the key the profile
                // fragment uses for its recruit id.
                intent.putExtra("RecruitId", mSchoolId);
                intent.putExtra("RequestCode", 10); // 10=Add School Contact
                getContext().startActivity( intent );
            }
        } );


        innerBtnViewSchoolContactLog.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( getContext(), MainWebViewActivity.class );
                intent.putExtra("RecruitId", mSchoolId);
                intent.putExtra("RequestCode", 9); // 9=View School Contacts
                getContext().startActivity( intent );
            }
        } );


        innerBtnAddSchoolEvalLog.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( getContext(), MainWebViewActivity.class );
                intent.putExtra("RecruitId", mSchoolId);
                intent.putExtra("RequestCode", 12); // 12=Add School Evaluation
                getContext().startActivity( intent );
            }
        } );


        innerBtnViewSchoolEvalLog.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( getContext(), MainWebViewActivity.class );
                intent.putExtra("RecruitId", mSchoolId);
                intent.putExtra("RequestCode", 11); // 11=View School Evaluations
                getContext().startActivity( intent );
            }
        } );
    }
}
