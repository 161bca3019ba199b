/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-highlight.js: an unminified runtime script. */
