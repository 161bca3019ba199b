/* Placeholder of the host program's runtime file resources/jim/javascript/function-external-highlight.js: an unminified runtime script. */
