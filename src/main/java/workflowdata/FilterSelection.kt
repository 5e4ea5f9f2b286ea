package workflowdata

/**
 * What the workflow filter sheet hands back to its caller. The workflow area, which shows the
 * sheet and reads the selection, gives it its fields; the drawer only names the type.
 */
class FilterSelection
