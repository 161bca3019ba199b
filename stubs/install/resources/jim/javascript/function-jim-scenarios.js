/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-scenarios.js: an unminified runtime script. */
