/*
 * Gson-mapped shapes of the class schedule payload: a response wraps a list of terms, each term
 * holds its courses, and each course carries a list of day and time pairs. JSON keys come from
 * @SerializedName, and every field is nullable with a null default, so keys absent from the
 * payload stay null.
 */
package jumpforward.feature.fenrovan.classschedules.data

import com.google.gson.annotations.SerializedName
import jumpforward.foundation.network.data.BaseModels

/**
 * Serves only as a namespace; the nested classes are not inner, so they are created without an
 * instance of it, and having no constructor parameters gives each one a no-arg constructor.
 */
class ClassScheduleModels {

    class ClassScheduleResponse {
        @SerializedName("Data")
        var data : List<AthleteTermClassModel>? = null

        @SerializedName("SuccessInfo")
        var successInfo : BaseModels.SuccessInfoModel? = null
    }

    class AthleteTermClassModel {
        @SerializedName("TermCode")
        var termCode : String? = null

        @SerializedName("TermDescription")
        var termDescription : String? = null

        /**
         * The JSON key "Classes" lands in a property named courses, so renaming either side breaks
         * the mapping.
         */
        @SerializedName("Classes")
        var courses : List<StudentCourseModel>? = null
    }

    class StudentCourseModel {
        @SerializedName("AcademicYearId")
        var academicYearId : Int? = null

        /**
         * Repeats the term code of the enclosing term entry, so a course can be matched to its
         * term without its parent.
         */
        @SerializedName("TermCode")
        var termCode : String? = null

        @SerializedName("StudentCourseId")
        var studentCourseId : Int? = null

        @SerializedName("CourseId")
        var courseId : Int? = null

        @SerializedName("CourseTitle")
        var courseTitle : String? = null

        /**
         * Credit hours and quality points are kept as strings, so any arithmetic on them needs
         * parsing first, which can fail on non-numeric text.
         */
        @SerializedName("CreditHours")
        var creditHours : String? = null

        @SerializedName("CourseNo")
        var courseNo : String? = null

        @SerializedName("Abbreviation")
        var abbreviation : String? = null

        @SerializedName("Grade")
        var grade : String? = null

        @SerializedName("QualityPoints")
        var qualityPoints : String? = null

        @SerializedName("MidTermGrade")
        var midTermGrade : String? = null

        @SerializedName("GradeType")
        var gradeType : String? = null

        /**
         * A flat days and time summary that sits next to the structured Days list below; the
         * schedule rows are built from Days.
         */
        @SerializedName("MeetingDays")
        var meetingDays : String? = null

        @SerializedName("Time")
        var time : String? = null

        @SerializedName("Building")
        var building : String? = null

        @SerializedName("Instructor")
        var instructor : String? = null

        @SerializedName("Days")
        var days : List<DayTimeModel>? = null
    }

    class DayTimeModel {
        @SerializedName("Day")
        var day : String? = null

        @SerializedName("Time")
        var time : String? = null
    }
}
