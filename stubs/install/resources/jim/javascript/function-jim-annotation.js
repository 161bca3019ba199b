/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-annotation.js: an unminified runtime script. */
