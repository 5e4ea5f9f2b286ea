/*
 * Generic contract to read, write and clear one stored value of type T.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces

interface DataSource<T> {
    fun getData(): T?
    fun writeData(data: T)
    fun cleanData()
}
