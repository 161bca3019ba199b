/* Placeholder of the host program's runtime file resources/jim/javascript/function-external-autogrowtextarea.js: an unminified runtime script. */
