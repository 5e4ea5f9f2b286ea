/*
 * Gson model of institution data that implements InstitutionInfoProvider by exposing its parsed
 * fields under the interface's property names.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.models

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.InstitutionInfoProvider

import com.google.gson.annotations.SerializedName

data class InstitutionInfo(

    @SerializedName("InstitutionId")
    val institutionId: Int,

    @SerializedName("InstitutionName")
    val institutionName: String,


    @SerializedName("SchoolLogoUrl")
    val schoolLogoUrl: String,

    @SerializedName("Departments")
    private val departments: List<Department>,

    ):InstitutionInfoProvider{
        override val instId: Int
            get() = institutionId
        override val institution: String
            get() = institutionName
        override val schoolLogo: String
            get() = schoolLogoUrl

        /**
         * Returns the parsed list itself; departments is private, so callers outside this class
         * read it through this method.
         */
        override fun getDepartments(): List<Department> = departments

    }
