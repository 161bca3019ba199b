/* Placeholder of the host program's runtime file resources/jim/javascript/function-external-form.js: an unminified runtime script. */
