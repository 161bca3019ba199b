/* Placeholder of the host program's runtime file resources/jim/javascript/component-jim-tree.js: an unminified runtime script. */
