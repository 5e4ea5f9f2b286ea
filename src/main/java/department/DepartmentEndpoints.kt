/*
 * Holds the fixed address for requesting a department user profile.
 */
package department

class DepartmentEndpoints {
    companion object {
        const val userProfileUrl = "https://mobile.sample.example/Department/GetDepartmentUserProfile"
    }
}
