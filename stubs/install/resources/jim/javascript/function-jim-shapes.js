/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-shapes.js: an unminified runtime script. */
