/* Placeholder of the host program's runtime file resources/jim/javascript/component-jim-datagrid.js: an unminified runtime script. */
