/* Placeholder of the host program's runtime file resources/jim/javascript/function-external-jquery-browser.js: an unminified runtime script. */
