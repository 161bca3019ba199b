/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-history.js: an unminified runtime script. */
